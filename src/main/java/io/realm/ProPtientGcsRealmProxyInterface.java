/*
 * Accessor pairs for a scoring record with three component ints and a separate total, GCSScore;
 * nothing here ties the total to the components, so a writer updating a component must also set
 * the total.
 */
package io.realm;

public interface ProPtientGcsRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$pid();
    public String realmGet$GCSState(); //GCS状态
    public int realmGet$eyesOpen(); //睁眼反应
    public int realmGet$verbalResponse(); //语言反应
    public int realmGet$motorResponse(); //运动反应
    public int realmGet$GCSScore();

    public void realmSet$id(String id);
    public void realmSet$pid(String pid);
    public void realmSet$GCSState(String GCSState);
    public void realmSet$eyesOpen(int eyesOpen);
    public void realmSet$verbalResponse(int verbalResponse);
    public void realmSet$motorResponse(int motorResponse);
    public void realmSet$GCSScore(int GCSScore);

}
