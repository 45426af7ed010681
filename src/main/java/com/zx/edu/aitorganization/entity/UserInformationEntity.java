/*
 * Carries the signed-in user's profile flags, contact phone and nested organization, read-only
 * through getters. The exceptions are user_status and invite_code, which are public fields without
 * getters.
 */
package com.zx.edu.aitorganization.entity;

/**
 * The signed-in user's profile and organization.
 */
public class UserInformationEntity {

    private String headimgurl;
    private String stage_name;
    private String name;
    private OrganizationBean organization;
    /**
     * is_auth and is_admin are ints, not booleans, so callers compare numbers; each stays 0 when
     * absent.
     */
    private int is_auth;
    private int is_admin;
    private int org_id;
    private String phone;
    /**
     * Public and without a getter, so callers read it directly, and any code can also overwrite
     * it.
     */
    public int user_status;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getStage_name() {
        return stage_name;
    }

    public String getName() {
        return name;
    }

    public OrganizationBean getOrganization() {
        return organization;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public int getOrg_id() {
        return org_id;
    }

    public String getPhone() {
        return phone;
    }

    public static class OrganizationBean {

        private String company_name;
        public String invite_code;

        public String getCompany_name() {
            return company_name;
        }
    }
}
