package com.motorola.instrumentation.storage;

import app.transaction.r;

public abstract class CheckInDatabase  extends r {
    /**
     * Shared instance field; nothing in this class assigns it.
     */
    public static CheckInDatabase instance;
}
