/*
 * Supplies a RegionMatcher with no members of its own; LoadPresenterImpl's constructor accepts it.
 */
package game.rebusgmsdeluxe.vr.impl;

import com.lanvodor.common.install.RegionMatcher;

public class RegionMatcherImpl implements RegionMatcher {
}
