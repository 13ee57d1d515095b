package com.telvato.callback;

/**
 * The game's listener for an SDK result: a result code and its data.
 */
public interface CallbackListener<T> {

    void callback(int code, T data);
}
