package com.bririvik.bsq;

/**
 * Declares no members, so no id constant is reachable through it.
 */
public final class R$id {
}
