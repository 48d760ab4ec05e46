/*
 * Tests PlacementList parsing of an encrypted placements response and AdSourceSelector's ranking
 * of candidates by weight. The helpers build candidate JSON, wrap it in
 * {"data":{"placements":...}}, encrypt it with AES/ECB/PKCS5Padding, Base64 it, and pass the text
 * to the PlacementList constructor. The selector then looks a placement up by name and returns the
 * candidate whose weight has the requested rank, from highest down. When the name is missing or
 * there are too few candidates, it returns a fallback of weight 0 that belongs to no placement.
 */
package com.pw.inner.adsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class AdSourceSelectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The selector is a shared instance reached through getInstance(), and every test queries it
     * with its own PlacementList.
     */
    private final AdSourceSelector selector = AdSourceSelector.getInstance();

    /** Encrypts the JSON as the server does: AES with the shared key, then Base64. */
    private static String encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // ECB mode takes no IV, so the same JSON always encrypts to the same text.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_16B_AES_KEY".getBytes("utf-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(json.getBytes("utf-8")), Base64.DEFAULT);
    }

    private static String candidates(int... weights) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < weights.length; i++)
            sb.append(i == 0 ? "" : ",").append("{\"source\":\"s").append(i).append("\",\"weight\":").append(weights[i]).append('}');
        return sb.append(']').toString();
    }

    private static PlacementList response(String placements) throws Exception {
        // The placements JSON goes under data.placements before it is encrypted, matching the
        // layout the constructor decodes.
        return new PlacementList(encrypt("{\"data\":{\"placements\":" + placements + "}}"));
    }

    @Test
    public void selectsByStrategyFromEncryptedResponse() throws Exception {
        PlacementList list = response("[{\"name\":\"inter\",\"timeout\":7000,\"candidates\":" + candidates(5, 3, 8) + "}]");
        assertEquals(1, list.getPlacements().size());
        assertEquals("inter", list.getPlacements().get(0).getName());
        assertEquals(7000, list.getPlacements().get(0).getTimeout());

        // Weights 5, 3 and 8 rank as 8 first, 5 second and 3 third.
        assertEquals(8, selector.selectCandidate(context, list, 1, "inter", 1).getWeight());
        assertEquals(5, selector.selectCandidate(context, list, 2, "inter", 2).getWeight());
        assertEquals(3, selector.selectCandidate(context, list, 3, "inter", 3).getWeight());

        AdCandidate tooFew = selector.selectCandidate(context, list, 4, "inter", 4);
        AdCandidate missing = selector.selectCandidate(context, list, 1, "banner", 1);
        List<AdCandidate> all = list.getPlacements().get(0).getCandidates();
        // Asking for a fourth rank out of three candidates, or for an unknown placement name,
        // yields an object that is not one of the placement's candidates.
        assertFalse(all.contains(tooFew));
        assertFalse(all.contains(missing));

        assertTrue(selector.hasEnoughCandidates(context, list, "inter", 3));
        assertFalse(selector.hasEnoughCandidates(context, list, "inter", 4));
        assertFalse(selector.hasEnoughCandidates(context, list, "banner", 1));
        assertNotNull(selector.createDefaultCandidate());
    }

    @Test
    public void localPlacementHoldsOneCandidate() {
        PlacementList list = new PlacementList(2, "inter");
        AdCandidate only = list.getPlacements().get(0).getCandidates().get(0);
        assertSame(only, selector.selectCandidate(context, list, 2, "inter", 1));
        // a single candidate is also the second best
        assertSame(only, selector.selectCandidate(context, list, 2, "inter", 2));
        // One candidate is not enough when two are required, even though selection still returned
        // it.
        assertFalse(selector.hasEnoughCandidates(context, list, "inter", 2));
    }

    @Test
    public void equalWeightsGiveDistinctFirstAndSecond() throws Exception {
        PlacementList list = response("[{\"name\":\"inter\",\"candidates\":" + candidates(5, 5) + "}]");
        List<AdCandidate> all = list.getPlacements().get(0).getCandidates();
        assertSame(all.get(0), selector.selectCandidate(context, list, 1, "inter", 1));
        // The two weights are equal, so they keep list order, and ranks 1 and 2 return two
        // different candidates.
        assertSame(all.get(1), selector.selectCandidate(context, list, 2, "inter", 2));
    }

    @Test
    public void secondBestFollowsLaterHigherWeights() throws Exception {
        PlacementList list = response("[{\"name\":\"inter\",\"candidates\":" + candidates(5, 3, 8, 6) + "}]");
        // For 5, 3, 8 and 6 the ranking is 8, 6, 5 and 3, so the later 6 takes second place ahead
        // of the earlier 5.
        assertEquals(6, selector.selectCandidate(context, list, 2, "inter", 2).getWeight());
        assertEquals(5, selector.selectCandidate(context, list, 3, "inter", 3).getWeight());
        assertEquals(3, selector.selectCandidate(context, list, 4, "inter", 4).getWeight());
    }

    @Test
    public void emptyCandidatesKeepTheFallback() throws Exception {
        PlacementList list = response("[{\"name\":\"inter\",\"candidates\":[]},"
                + "{\"name\":\"inter\",\"candidates\":" + candidates(4) + "}]");
        // only the first placement of a name is used for selection
        assertNotNull(selector.selectCandidate(context, list, 1, "inter", 1));
        assertNotNull(selector.selectCandidate(context, list, 1, "inter", 2));
        // The fallback's weight is 0, which shows that the candidate of weight 4 in the second
        // "inter" placement was not chosen.
        assertEquals(0, selector.selectCandidate(context, list, 1, "inter", 1).getWeight());
        // while any placement of the name may have enough candidates
        assertTrue(selector.hasEnoughCandidates(context, list, "inter", 1));
        // An empty response has no placements, so no name has enough candidates.
        assertFalse(selector.hasEnoughCandidates(context, new PlacementList(""), "inter", 1));
    }

    @Test
    public void unusableResponsesLeaveNoPlacements() throws Exception {
        assertNull(new PlacementList((String) null).getPlacements());
        assertNull(new PlacementList("").getPlacements());
        // Base64 text that was never encrypted, and encrypted JSON with no data object, both leave
        // getPlacements null.
        assertNull(new PlacementList(Base64.encodeToString("{\"data\":{}}".getBytes(), Base64.DEFAULT)).getPlacements());
        assertNull(new PlacementList(encrypt("{\"code\":0}")).getPlacements());
        // A data object without a placements array gives an empty list, not null.
        assertEquals(0, new PlacementList(encrypt("{\"data\":{}}")).getPlacements().size());
    }
}
