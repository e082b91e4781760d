package com.bririvik.bsq;

/**
 * Declares no members, so no dimension constant is reachable through it.
 */
public final class R$dimen {
}
