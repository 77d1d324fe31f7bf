package com.q1.sdk.common.config;

/**
 * The game's configuration, handed to each platform's appInit.
 */
public class CommonConfig {
}
