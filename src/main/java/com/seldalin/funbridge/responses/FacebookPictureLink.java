/*
 * Serializable picture link holding a url string and an is_silhouette flag.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class FacebookPictureLink implements Serializable {

	public String url;
	public boolean is_silhouette;

}
