/*
 * Stand-in for Play Core's ReviewInfo. The review request fails here, so nothing makes one.
 */
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
