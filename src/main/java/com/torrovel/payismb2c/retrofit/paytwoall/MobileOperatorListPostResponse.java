/*
 * Carries four string values: provider_id, plan_code, circle_id and plan_provider. Each has a
 * getter and setter that store and return the value as given. No field is validated or given a
 * default, so a field that was never set stays null.
 */
package com.torrovel.payismb2c.retrofit.paytwoall;

public class MobileOperatorListPostResponse {
    private String provider_id;

    private String plan_code;

    private String circle_id;

    private String plan_provider;

    public String getProvider_id ()
    {
        return provider_id;
    }

    public void setProvider_id (String provider_id)
    {
        this.provider_id = provider_id;
    }

    public String getCircle_id ()
    {
        return circle_id;
    }

    public void setCircle_id (String circle_id)
    {
        this.circle_id = circle_id;
    }

    public String getPlan_provider ()
    {
        return plan_provider;
    }

    public void setPlan_provider (String plan_provider)
    {
        this.plan_provider = plan_provider;
    }

    public String getPlan_code ()
    {
        return plan_code;
    }

    public void setPlan_code (String plan_code)
    {
        this.plan_code = plan_code;
    }

    @Override
    public String toString()
    {
        // Concatenation prints null for unset fields instead of throwing. This order puts
        // circle_id before plan_code, unlike the field declarations, and the label reads ClassPojo
        // rather than the class name.
        return "ClassPojo [provider_id = "+provider_id+", circle_id = "+circle_id+", plan_provider = "+plan_provider+", plan_code = "+plan_code+"]";
    }
}
