package com.bririvik.bsq;

/**
 * Declares no members; the layout ids are used directly in DataBinderMapperImpl.
 */
public final class R$layout {
}
