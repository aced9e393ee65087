/*
 * Accepts the ad host that later ad commands go to.
 */
package com.zenrolio.foundation.advertising;

public interface IAdControlSite {

    void setAdHost(IAdHost host);

}
