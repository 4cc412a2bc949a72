/*
 * Clicks the buttons on both menus and opens each Ludo screen. Robolectric's record of started
 * activities shows that every button opens its screen. Each Ludo screen must show its banner and
 * set its game flag.
 */
package com.alvalix.ludogame.kingstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.greedygame.core.adview.GGAdview;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Clicks each button, given with the screen it must start. */
    private static void assertButtonsOpen(Class<? extends Activity> menuClass, Object[][] table) {
        // setup runs the menu to resumed, so its buttons already have their listeners.
        Activity menu = Robolectric.buildActivity(menuClass).setup().get();
        for (Object[] row : table) {
            menu.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each row checks only the
            // intent from its own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            // Class names are compared because the intent's component holds a name, not a class.
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void snakesAndLaddersMenuOpensItsGames() {
        assertButtonsOpen(LD_MainActivity.class, new Object[][]{
                {R.id.btnSolitaire, LD_GameActivity.class},
                {R.id.btnVsComputer, LD_VsCompGameActivity.class},
                {R.id.btnTwoPlayer, LD_TwoPlayerGameActivity.class},
                {R.id.btnFourPlayer, LD_MultiPlayerGameActivity.class},
                {R.id.btnLudo, LD_LudoMainActivity.class},
        });
    }

    @Test
    public void ludoHomeOpensItsScreens() {
        assertButtonsOpen(LD_LudoMainActivity.class, new Object[][]{
                {R.id.btnLudoMultiplayer, LD_LudoMultiplayerActivity.class},
                {R.id.btnLudoVsComp, LD_LudoVsCompActivity.class},
                {R.id.btnLudoTwoPlayer, LD_LudoTwoplayerActivity.class},
                {R.id.btnLudoVsCompTwoPlayer, LD_LudoVsCompTwoplayerActivity.class},
                {R.id.btnSnkLad, LD_MainActivity.class},
        });
    }

    @Test
    public void privacyLinkViewsThePolicy() {
        Activity home = Robolectric.buildActivity(LD_LudoMainActivity.class).setup().get();
        home.findViewById(R.id.btnPravicy).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The privacy button opens the policy page with ACTION_VIEW on its URI, so any app that
        // views web links can show it.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://policy.example/privacy/"), started.getData());
    }

    @Test
    public void ludoScreensOpenWithBannerAndStartTheGame() {
        Object[][] screens = {
                {LD_LudoMultiplayerActivity.class, (Supplier<Boolean>) () -> LD_LudoMultiplayerActivity.gameStarted},
                {LD_LudoTwoplayerActivity.class, (Supplier<Boolean>) () -> LD_LudoTwoplayerActivity.gameStarted},
                {LD_LudoVsCompActivity.class, (Supplier<Boolean>) () -> LD_LudoVsCompActivity.gameStarted},
                {LD_LudoVsCompTwoplayerActivity.class, (Supplier<Boolean>) () -> LD_LudoVsCompTwoplayerActivity.gameStarted},
        };
        for (Object[] row : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) row[0]).setup().get();
            // The ad view is found by id and must be the ad library's own view type.
            assertTrue(screen.findViewById(R.id.ggAdView) instanceof GGAdview);
            // The static gameStarted flag is already true when setup ends.
            assertTrue(((Supplier<Boolean>) row[1]).get());
        }
    }
}
