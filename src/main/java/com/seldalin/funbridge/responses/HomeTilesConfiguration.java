/*
 * Describes a tile layout as a list of HomeItem groups, each holding HomeSubItem entries that can
 * nest further through subItems. HomeItem.getMaxSize scans a group's direct entries for the
 * largest size. HomeSubItem.getAvailability turns the raw availability string into a
 * HomeItemAvailability constant. The nested types are static, so each can be built without an
 * outer instance.
 */
package com.seldalin.funbridge.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeTilesConfiguration implements Serializable {
    public List<HomeItem> groups;

    public static class HomeItem implements Serializable {
        public String id;
        public String title;
        public String icon;
        public HomeItemType type;
        public List<HomeSubItem> items;

        /**
         * Looks only at direct items and ignores nested subItems; sizes 1, 3, 2 give 3, while an
         * empty list or all non-positive sizes give 0. items must not be null, or the for-each
         * loop throws NullPointerException.
         */
        public int getMaxSize() {
            int maxSize = 0;
            for (HomeSubItem item : this.items) {
                if ( item.size > maxSize ) {
                    maxSize = item.size;
                }
            }
            return maxSize;
        }
    }

    /**
     * With Jackson, each constant is read and written as its lowercase annotated string (promo,
     * default, news) rather than its Java name.
     */
    public enum HomeItemType {
        @JsonProperty("promo")
        PROMO,
        @JsonProperty("default")
        DEFAULT,
        @JsonProperty("news")
        NEWS
    }

    public static class HomeSubItem implements Serializable {
        public String id;
        public int size;
        public String title;
        public String desc;
        public Map<String, String> action;
        public String availability;
        public List<HomeSubItem> subItems;
        public String icon;
        public String style;
        public String iconTintColor;
        public String[] colors;
        public String backgroundImage;
        public String badge;
        public long endDate;

        /**
         * Compares exactly and case-sensitively against the constant names, so "PREMIUM" yields
         * PREMIUM, while "premium" or an unmatched string yields null. Objects.equals also lets a
         * null field fall through to null instead of throwing.
         */
        public HomeItemAvailability getAvailability() {
            if ( Objects.equals(this.availability, HomeItemAvailability.PREMIUM_PLUS.name()) ) {
                return HomeItemAvailability.PREMIUM_PLUS;
            } else if ( Objects.equals(this.availability, HomeItemAvailability.PREMIUM.name()) ) {
                return HomeItemAvailability.PREMIUM;
            } else if ( Objects.equals(this.availability, HomeItemAvailability.FREE.name()) ) {
                return HomeItemAvailability.FREE;
            }
            return null;
        }
    }

    public enum HomeItemAvailability {
        PREMIUM, PREMIUM_PLUS, FREE
    }
}
