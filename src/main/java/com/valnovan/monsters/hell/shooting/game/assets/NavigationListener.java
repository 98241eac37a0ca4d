package com.valnovan.monsters.hell.shooting.game.assets;

/** Listener the host application can register to hear about menu navigation. */
public interface NavigationListener {
    /**
     * No caller appears in these files.
     */
    public void onShow();

    /**
     * MainMenuScreen calls this before opening the shop or exit screen.
     */
    public void onBack();
}
