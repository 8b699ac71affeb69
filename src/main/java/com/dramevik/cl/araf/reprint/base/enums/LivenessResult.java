package com.dramevik.cl.araf.reprint.base.enums;

/** What the face capture gave: a live face, or none. */
public enum LivenessResult {
    SUCCESS,
    FAILED
}
