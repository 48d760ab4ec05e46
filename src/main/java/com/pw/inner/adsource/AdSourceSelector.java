/*
 * Chooses an ad candidate from a placement list by ranking candidates on their weight.
 * selectCandidate finds the first placement whose name matches and picks by strategy: 1 takes the
 * highest weight, 2 the second highest, and 3 or more the candidate at that rank after a
 * descending sort. hasEnoughCandidates tells whether some matching placement holds at least that
 * many candidates. Failures are logged and caught, and callers get a non-null fallback candidate
 * or false instead of an exception. One shared instance is reached through getInstance.
 */
package com.pw.inner.adsource;

import android.content.Context;

import com.pw.inner.base.util.LogUtils;

import java.util.List;

public class AdSourceSelector {
    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily and the JVM's class-initialisation guarantees make that creation thread-safe.
     */
    private static class SingletonHolder {
        private static AdSourceSelector instance = new AdSourceSelector();
    }

    public static AdSourceSelector getInstance() {
        return SingletonHolder.instance;
    }

    // 最大权重排序(从大到小)
    public static List<AdCandidate> sortByScore(List<AdCandidate> candidates) {
        // A null or empty list is returned unchanged, so the result can be null.
        if (candidates == null || candidates.size() == 0)
            return candidates;

        int length = candidates.size();
        // Sorts the given list in place by exchanging elements, and is not stable. Example weights
        // [2,5,3]: with i=0 the 5 is swapped to the front giving [5,2,3]; with i=1 the 3 is
        // swapped ahead of the 2 giving [5,3,2].
        for (int i = 0; i < length; i++) {
            for (int j = i + 1; j < length; j++) {
                if (candidates.get(i).getWeight() < candidates.get(j).getWeight()) {
                    AdCandidate t = candidates.get(j);
                    candidates.set(j, candidates.get(i));
                    candidates.set(i, t);
                }
            }
        }
        return candidates;
    }

    private AdCandidate findBestCandidate(List<AdCandidate> candidates) {
        AdCandidate best = null;

        try {
            if (candidates != null && candidates.size() > 0) {
                int length = candidates.size();
                for (int i = 0; i < length; i++) {
                    if (best == null)
                        best = candidates.get(i);
                    else {
                        // The comparison is strict, so on equal weights the earliest candidate
                        // stays best; a null or empty list yields null.
                        if (candidates.get(i).getWeight() > best.getWeight())
                            best = candidates.get(i);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
        return best;
    }

    /**
     * Returns the second highest weight in one pass. Example [4,7,5]: the first pair gives best 7
     * and second 4, then 5 does not beat 7 but does beat 4, so 5 is returned.
     */
    private AdCandidate findSecondBestCandidate(List<AdCandidate> candidates) {
        AdCandidate best = null;
        AdCandidate sec = null;
        try {
            int length = candidates.size();
            // A one-element list returns its only element. An empty or null list throws here,
            // which is caught below, so the result is null.
            if (length < 2) {
                return candidates.get(0);
            }

            // On equal weights the first element stays best, as in findBestCandidate.
            if (candidates.get(0).getWeight() >= candidates.get(1).getWeight()) {
                best = candidates.get(0);
                sec = candidates.get(1);
            } else {
                best = candidates.get(1);
                sec = candidates.get(0);
            }

            if (length < 3)
                return sec;

            for (int i = 2; i < length; i++) {
                if (best.getWeight() < candidates.get(i).getWeight()) {
                    sec = best;
                    best = candidates.get(i);
                } else if (sec.getWeight() < candidates.get(i).getWeight()) {
                    sec = candidates.get(i);
                }
            }

            return sec;
        } catch (Throwable e) {
            // on failure the second best found so far is returned
        }
        return sec;
    }

    /**
     * Starts from a fallback candidate built from the count and name, which is returned when no
     * placement matches, when the strategy is 0 or negative, or when the strategy is 3 or more but
     * exceeds the candidate count.
     */
    public AdCandidate selectCandidate(Context context, PlacementList placementList, int adShowCount, String adName, int adShowStrategy) {
        AdCandidate candidate = new AdCandidate(adShowCount, adName);
        try {
            List<Placement> placements = placementList.getPlacements();
            if (placements != null && placements.size() > 0) {
                int length = placements.size();
                for (int offset = 0; offset < length; offset++) {
                    if (adName.equals(placements.get(offset).getName())) {

                        if (adShowStrategy == 1) {
                            // If the best candidate is null, the setTimeout call on the next line
                            // throws. By then candidate is already null, so the catch block
                            // restores the fallback.
                            candidate = findBestCandidate(placements.get(offset).getCandidates());
                            candidate.setTimeout(placements.get(offset).getTimeout());
                        }

                        if (adShowStrategy == 2) {
                            candidate = findSecondBestCandidate(placements.get(offset).getCandidates());
                            candidate.setTimeout(placements.get(offset).getTimeout());
                        }

                        if (adShowStrategy >= 3) {
                            // This also reorders the list returned by getCandidates. Example
                            // strategy 3 with weights [2,5,3]: it sorts to [5,3,2] and the
                            // candidate at index 2, with weight 2, is chosen.
                            List<AdCandidate> sorted = sortByScore(placements.get(offset).getCandidates());
                            if (adShowStrategy <= sorted.size()) {
                                candidate = sorted.get(adShowStrategy - 1);
                                candidate.setTimeout(placements.get(offset).getTimeout());
                            }
                        }
                        // Only the first placement with a matching name is considered.
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
            if (candidate == null)
                candidate = new AdCandidate(adShowCount, adName);
        }

        return candidate;
    }

    /**
     * A strategy of 0 or less needs just one candidate. Unlike selectCandidate, the search goes on
     * past a matching placement that has too few candidates and stops at the first one with
     * enough. A null list gives false.
     */
    public boolean hasEnoughCandidates(Context context, PlacementList placementList, String adName, int strategy) {
        boolean has = false;

        try {
            List<Placement> placements = placementList.getPlacements();
            if (placements != null && placements.size() > 0) {
                int length = placements.size();
                int i = 0;
                for (; i < length; i++) {
                    if (adName.equals(placements.get(i).getName())) {
                        List<AdCandidate> candidates = placements.get(i).getCandidates();
                        if (candidates != null && candidates.size() > 0 && candidates.size() >= strategy) {
                            has = true;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
        return has;
    }

    /**
     * Builds a candidate with fixed settings that does not depend on any placement list.
     */
    public AdCandidate createDefaultCandidate() {
        AdCandidate candidate = new AdCandidate(null);
        candidate.setSource("x");
        candidate.setAdId("1");
        candidate.setTimeout(9000);
        candidate.setLoadLimit(6);
        candidate.setShowLimit(3);
        candidate.setShowType(1);
        candidate.setLoadType(1);
        return candidate;
    }
}
