package com.selsatec.client;

/**
 * The user center's answers: name is the action (login, invite, challenge, like), data its
 * result as text.
 */
public interface UserListener {
    void event(String name, String data);
}
