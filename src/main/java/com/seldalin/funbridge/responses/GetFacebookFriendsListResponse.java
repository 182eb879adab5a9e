/*
 * Serializable pair of FacebookFriendList values: friends and invitable_friends.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class GetFacebookFriendsListResponse implements Serializable{

    public FacebookFriendList friends;
    public FacebookFriendList invitable_friends;

}
