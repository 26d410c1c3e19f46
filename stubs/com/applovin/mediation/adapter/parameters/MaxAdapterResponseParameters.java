// Stand-in for the ad mediation SDK (an ad service that can't be had here): the ad server's
// response handed to an adapter, which the app's tasks only pass on.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters
{
}
