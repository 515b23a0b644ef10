package com.bellatra.tv.tvmanager.tpvtvfactorymgr;

/**
 * Factory settings of the set.
 */
public class TvFactorySetting {
}
