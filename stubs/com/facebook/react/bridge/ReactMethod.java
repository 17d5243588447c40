// Stand-in for React Native's ReactMethod: marks a method that JavaScript may call.
package com.facebook.react.bridge;

/**
 * Lacks React Native's runtime retention.
 */
public @interface ReactMethod {
}
