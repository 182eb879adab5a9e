/*
 * Serializable stage record: id, icon, title, position and an enable flag.
 */
package com.seldalin.funbridge.webservices.minibridge;

import java.io.Serializable;

public class Stage implements Serializable
{
    public int id;
    public String icon;
    public String title;
    public int position;
    public boolean enable;
}
