/*
 * Supplies a CheckRequester with no members of its own; LoadPresenterImpl's constructor accepts
 * it.
 */
package game.rebusgmsdeluxe.vr.impl;

import com.lanvodor.common.install.CheckRequester;

public class CheckRequesterImpl implements CheckRequester {
}
