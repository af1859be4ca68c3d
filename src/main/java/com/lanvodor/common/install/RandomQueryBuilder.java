/*
 * Makes each request query distinct by adding a base-36 token drawn from one seeded generator that
 * all callers share.
 */
package com.lanvodor.common.install;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Adds a random parameter to each server request. The values come from a Random seeded with the
 * given value, so the same seed gives the same sequence on every launch.
 */
public class RandomQueryBuilder
{
    public static final String PARAM_RANDOM = "rnd";

    private final Random random;

    public RandomQueryBuilder(int seed)
    {
        random = new Random(seed);
    }

    /**
     * A copy of the query with the random parameter added.
     */
    public synchronized Map<String, String> build(Map<String, String> query)
    {
        Map<String, String> result = new HashMap<>(query);
        // Masking with Long.MAX_VALUE clears the sign bit, so the token is a non-negative base-36
        // string of 1 to 13 characters; a query that already holds "rnd" has that value replaced.
        result.put(PARAM_RANDOM, Long.toString(random.nextLong() & Long.MAX_VALUE, 36));

        return result;
    }
}
