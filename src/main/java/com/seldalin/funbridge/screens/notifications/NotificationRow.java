/*
 * Defines the contract for one notification list row: report its adapter view type, and build or
 * rebind its view.
 */
package com.seldalin.funbridge.screens.notifications;

import android.view.View;
import android.view.ViewGroup;

public interface NotificationRow
{
    public int getViewType();
    public View getView(int position, View convertView, ViewGroup parent);
}
