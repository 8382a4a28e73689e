/*
 * Declares a final class with no fields or methods, so it carries no ids.
 */
package com.bralavik;

public final class EmptyIds {
}
