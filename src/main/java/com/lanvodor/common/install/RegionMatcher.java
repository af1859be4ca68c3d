/*
 * Empty type, built without dependencies and passed to provideLoadPresenter.
 */
package com.lanvodor.common.install;

public interface RegionMatcher
{
}
