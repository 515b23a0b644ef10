package com.bellatra.tv.tvmanager;

/**
 * Base class of the TV managers.
 */
public class TVManager {
}
