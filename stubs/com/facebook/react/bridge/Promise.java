// Stand-in for React Native's Promise: the JavaScript caller hands one in to take the answer.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String message);
}
