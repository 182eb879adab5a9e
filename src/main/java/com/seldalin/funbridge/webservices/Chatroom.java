/*
 * Serializable chat room with participants, administrator IDs, and pinned and last messages. It
 * has two helpers: one reads a deal index from the template name, the other checks whether the
 * session's player is listed as an administrator.
 */
package com.seldalin.funbridge.webservices;

import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class Chatroom implements Serializable {

    public String ID;
    public String name;
    public String imageID;
    public String nameTemplate;
    public String type;
    public List<Integer> administrators;
    public List<PlayerLight> participants;
    public int nbUnreadMessages;
    public ChatMessage lastMessage;
    public boolean muted;
    public long updateDate;
    public List<ChatMessage> pinnedMessages;

    /**
     * On cherche l'index du donne dans le nom du template "deal_comment:<index_du_donne>".
     * @return index du donne trouvé, -12345 si pas trouvé ou si une erreur se produit
     **/
    public int getCorrespondingDealIndex() {

        int correspondingDealIndex = -12345;

        if (nameTemplate!=null) {
            if(nameTemplate.startsWith("deal_comment:")) {
                try {
                    // With "deal_comment:7" the split gives two parts and 7 is returned, and
                    // "deal_comment:4:9" yields 4. "deal_comment:" splits to one part, because
                    // trailing empty strings are dropped, so the default value stays.
                    String[] arrayName = nameTemplate.split(":");
                    if (arrayName.length>=2) {
                        correspondingDealIndex = Integer.parseInt(arrayName[1]);
                    }
                } catch (Exception ex) {
                    // A non-numeric index throws NumberFormatException, which is caught here. The
                    // trace is printed only when debug logging is on.
                    if (Utils.LOGD) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        return correspondingDealIndex;
    }

    public boolean isAdmin() {

        boolean isAdmin = false;

        // Needs administrators and CurrentSession.getPlayerInfo() to be non-null; an empty list
        // gives false. Every entry is checked, and each Integer is unboxed before the numeric
        // comparison.
        for (int iAdmin = 0; iAdmin < administrators.size(); iAdmin++) {
            if (administrators.get(iAdmin) == CurrentSession.getPlayerInfo().playerID) {
                isAdmin = true;
            }
        }

        return isAdmin;
    }

}
