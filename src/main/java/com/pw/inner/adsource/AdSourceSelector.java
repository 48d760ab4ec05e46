package com.pw.inner.adsource;

import android.content.Context;

import com.pw.inner.base.util.LogUtils;

import java.util.List;

/**
 * Picks an ad candidate for a named placement according to a show strategy.
 */
public class AdSourceSelector {
    private static class SingletonHolder {
        private static AdSourceSelector instance = new AdSourceSelector();
    }

    public static AdSourceSelector getInstance() {
        return SingletonHolder.instance;
    }

    // 最大权重排序(从大到小)
    public static List<AdCandidate> sortByScore(List<AdCandidate> asbs) {
        if (asbs == null || asbs.size() == 0)
            return asbs;

        int length = asbs.size();
        for (int i = 0; i < length; i++) {
            int m = i + 1;
            for (int j = m; j < length; j++) {
                if (asbs.get(i).getWeight() < asbs.get(j).getWeight()) {
                    AdCandidate t = asbs.get(j);
                    asbs.set(j, asbs.get(i));
                    asbs.set(i, t);
                }
            }
        }
        return asbs;
    }

    /**
     * Returns the first candidate with the highest weight, or null for a null or empty list.
     */
    private AdCandidate findBestCandidate(List<AdCandidate> candidates) {
        AdCandidate best = null;

        try {
            if (candidates != null && candidates.size() > 0) {
                int length = candidates.size();
                for (int i = 0; i < length; i++) {
                    if (best == null)
                        best = candidates.get(i);
                    else {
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

    private AdCandidate findSecondBestCandidate(List<AdCandidate> candidates) {
        AdCandidate best = null;
        AdCandidate sec = null;
        try {
            int length = candidates.size();
            // With one candidate it is returned; an empty list throws here and the catch returns
            // null.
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

            // Example: weights 5, 3, 8 give best 5 and second 3, then 8 moves 5 to second.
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

    public AdCandidate selectCandidate(Context context, PlacementList cL, int adShowCount, String adName, int adShowStrategy) {
        // Fallback returned when no placement name matches or the strategy finds nothing.
        AdCandidate asbCandidate = new AdCandidate(adShowCount, adName);
        try {
            List<Placement> pL = cL.getPlacements();
            if (pL != null && pL.size() > 0) {
                int length = pL.size();
                for (int offset = 0; offset < length; offset++) {
                    // Only the first placement whose name matches adName is used, because of the
                    // break below.
                    if (adName.equals(pL.get(offset).getName())) {

                        if (adShowStrategy == 1) {
                            // A null best candidate makes setTimeout throw; the catch then returns
                            // the fallback.
                            asbCandidate = findBestCandidate(pL.get(offset).getCandidates());
                            asbCandidate.setTimeout(pL.get(offset).getTimeout());
                        }

                        if (adShowStrategy == 2) {
                            asbCandidate = findSecondBestCandidate(pL.get(offset).getCandidates());
                            asbCandidate.setTimeout(pL.get(offset).getTimeout());
                        }

                        // Strategy N of 3 or more takes the N-th highest weight, e.g. 3 picks
                        // index 2 after sorting; too few candidates keeps the fallback.
                        if (adShowStrategy >= 3) {
                            List<AdCandidate> asbCs = pL.get(offset).getCandidates();
                            asbCs = sortByScore(asbCs);
                            if (adShowStrategy <= asbCs.size()) {
                                asbCandidate = asbCs.get(adShowStrategy - 1);
                                asbCandidate.setTimeout(pL.get(offset).getTimeout());
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
            if (asbCandidate == null)
                asbCandidate = new AdCandidate(adShowCount, adName);
        }

        return asbCandidate;
    }

    /**
     * True when some placement named adName has at least max(1, strategy) candidates; any
     * exception yields false.
     */
    public boolean hasEnoughCandidates(Context context, PlacementList cL, String adName, int strategy) {
        boolean has = false;

        try {
            List<Placement> pL = cL.getPlacements();
            if (pL != null && pL.size() > 0) {
                int length = pL.size();
                int i = 0;
                for (; i < length; i++) {
                    if (adName.equals(pL.get(i).getName())) {
                        List<AdCandidate> candidates = pL.get(i).getCandidates();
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
     * Builds a fixed candidate with no JSON, 9000 as timeout, load limit 6 and show limit 3.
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
