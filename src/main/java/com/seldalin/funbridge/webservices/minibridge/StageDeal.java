/*
 * Serializable chapter grouping: description, order, chapter type string and the list of
 * StageDealDetail entries it contains.
 */
package com.seldalin.funbridge.webservices.minibridge;

import java.io.Serializable;
import java.util.List;

public class StageDeal implements Serializable
{
    public String description;
    public int order;
    public String chapterType;
    public List<StageDealDetail> deals;
}
