package com.seldalin.funbridge.webservices.minibridge;

import java.io.Serializable;
import java.util.List;

/**
 * Titled group of stages at a given position.
 */
public class StageSummary implements Serializable
{
    public String title;
    public int position;
    public List<Stage> stages;
}
