/*
 * Serializable entry for one deal or lesson within a stage, plus a factory for a synthetic
 * random-deal entry whose title comes from Android string resources and whose type and status come
 * from enum values.
 */
package com.seldalin.funbridge.webservices.minibridge;

import android.content.Context;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum;
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealStatusEnum;

import java.io.Serializable;

public class StageDealDetail implements Serializable
{
    public String title;
    public String description;
    public int order;
    public int parentOrder;
    public int dealId;
    public int board;
    public boolean isLesson;
    public String status;
    public String chapterType;
    public boolean isActivated = false;

    /**
     * Builds a fresh entry without reading or changing this instance; dealId -1 sets it apart from
     * real deals, while order, parentOrder and board stay 0 and description stays null.
     */
    public StageDealDetail stageDealDetailRandom(Context context, boolean isActivated, String type) {
        StageDealDetail randomDeal = new StageDealDetail();
        randomDeal.dealId = -1;
        randomDeal.title = context.getString(R.string.TrainingModeRandom);
        randomDeal.isLesson = false;
        // For type "X" this yields "RANDOM_X", since name() returns the constant's identifier.
        randomDeal.chapterType = MiniBridgeDealChapterTypeEnum.RANDOM.name()+"_"+type;
        randomDeal.status = MiniBridgeDealStatusEnum.RANDOM.getStatus();
        randomDeal.isActivated = isActivated;

        return randomDeal;
    }
}
