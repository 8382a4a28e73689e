/*
 * Defines an empty class with a public no-op constructor and no state.
 */
package com.bralavik.utils;

public class EmptyStub {
    public EmptyStub() {
    }
}
