/*
 * Declares no members, so implementing it tags a type and adds no obligations.
 */
package com.dordelix.best_learn.widget;

public interface Marker {
}
