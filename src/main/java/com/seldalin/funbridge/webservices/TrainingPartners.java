package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * One entry of the training partners list (tournament/getTrainingPartners). The client reads no
 * member of it.
 */
public class TrainingPartners implements Serializable {
}
