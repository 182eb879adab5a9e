/*
 * Serializable pairing of a chatroom identifier with a language, with a field-by-field equality
 * test.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class WSChatroomIDLang implements Serializable
{
    public String chatroomID;
    public String lang;

    /**
     * Returns false for null; otherwise true only when both chatroomID and lang match by
     * String.equals. This instance's fields must be non-null.
     */
    public boolean equals(WSChatroomIDLang l)
    {
        if( l==null)
            return false;
        return (chatroomID.equals(l.chatroomID) && lang.equals(l.lang));
    }
}
