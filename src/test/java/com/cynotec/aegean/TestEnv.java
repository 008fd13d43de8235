package com.cynotec.aegean;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

/** Test helper: one API stand-in for the run, and a wait that lets the main looper run the answers. */
public final class TestEnv {
    private static ApiStubServer server;

    private TestEnv() {
    }

    /** Starts the API stand-in once and points the app's API address at it. */
    public static synchronized ApiStubServer server() {
        if (server == null) {
            server = ApiStubServer.start();
            System.setProperty("aegean.api.url", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
