package com.cyvebex.application;

/**
 * The game's Application: everything it does at start is BaseApplication's.
 */
public class GameApplication extends BaseApplication {
}
