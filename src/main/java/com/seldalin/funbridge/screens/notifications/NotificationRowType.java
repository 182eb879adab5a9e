/*
 * Lists the kinds of notification row; each constant's ordinal is used as the adapter view type.
 */
package com.seldalin.funbridge.screens.notifications;

public enum NotificationRowType
{
    TEXT ,
    WEBVIEW
}
