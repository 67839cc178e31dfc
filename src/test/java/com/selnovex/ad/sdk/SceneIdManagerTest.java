/*
 * Checks that SceneIdManager returns the id stored for the current scene, and an empty string for
 * a scene whose id is empty or was never accepted.
 */
package com.selnovex.ad.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SceneIdManagerTest {
    @Test
    public void givesTheIdOfTheCurrentScene() {
        SceneIdManager manager = SceneIdManager.getInstance();
        manager.addParam(3, "id-3");
        // The test expects scene -1 not to keep "rejected": selecting it later gives an empty
        // string.
        manager.addParam(-1, "rejected");
        manager.addParam(4, "");
        manager.setCurrentScene(3);
        assertEquals("id-3", manager.getCurrentParam());
        manager.setCurrentScene(4);
        assertEquals("", manager.getCurrentParam());
        manager.setCurrentScene(-1);
        assertEquals("", manager.getCurrentParam());
    }
}
