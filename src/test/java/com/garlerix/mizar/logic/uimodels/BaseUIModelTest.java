/*
 * Checks the two event channels of BaseUIModel. Listeners added with addListener hear only events
 * dispatched by that same model. Listeners added with addGlobalListener hear global events from
 * any model. A global event also reaches the plain listeners of every model for that event type.
 */
package com.garlerix.mizar.logic.uimodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The older version's event members of the models: a model's own listeners hear only its own
 * events, global listeners hear the global ones, whichever model sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUIModelTest {

    /**
     * A subclass with no members, so the test can create two separate models.
     */
    static class Model extends BaseUIModel {
    }

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void ownListenersHearOnlyTheirModelGlobalOnesHearEveryModel() {
        Model one = new Model();
        Model other = new Model();
        List<Event> heardByOne = new ArrayList<>();
        List<Event> heardByOther = new ArrayList<>();
        List<Event> heardGlobally = new ArrayList<>();
        one.addListener("CHANGED", heardByOne::add);
        other.addListener("CHANGED", heardByOther::add);
        // The global listener is added on the other model, so hearing what one dispatches proves
        // the channel is shared.
        other.addGlobalListener("CHANGED", heardGlobally::add);

        NoticeEvent own = new NoticeEvent("CHANGED");
        one.dispatchEvent(own);
        // The counts are read only after the main looper has run, so a delivery posted there is
        // included.
        AppTestSupport.idleFor(0);
        assertEquals(1, heardByOne.size());
        assertSame(own, heardByOne.get(0));
        assertEquals(0, heardByOther.size());
        assertEquals(0, heardGlobally.size());

        NoticeEvent global = new NoticeEvent("CHANGED");
        one.dispatchGlobalEvent(global);
        AppTestSupport.idleFor(0);
        assertEquals(1, heardGlobally.size());
        assertSame(global, heardGlobally.get(0));
        // One now holds its own event plus the global one (2), and other holds just the global one
        // (1).
        assertEquals(2, heardByOne.size());
        assertEquals(1, heardByOther.size());
    }
}
