/*
 * Uses a boxed Boolean result, so unlike the primitive flags elsewhere it can be null.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class SetLearningProgression implements Serializable {
    public Boolean result;
}
