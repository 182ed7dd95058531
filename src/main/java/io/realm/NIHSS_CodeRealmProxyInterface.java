/*
 * Accessor pairs for a record holding an id plus fifteen string codes, f0Code through f14Code,
 * each read by a realmGet$ method and written by its realmSet$ twin; Realm's proxy routes both to
 * the stored row when the object is managed.
 */
package io.realm;

public interface NIHSS_CodeRealmProxyInterface {
    public String realmGet$id() ;
    /**
     * The code fields are numbered from 0, so the fifteenth is f14Code; code that walks them by
     * index must use 0 to 14 inclusive.
     */
    public String realmGet$f0Code() ;
    public String realmGet$f1Code() ;
    public String realmGet$f2Code() ;
    public String realmGet$f3Code() ;
    public String realmGet$f4Code() ;
    public String realmGet$f5Code() ;
    public String realmGet$f6Code() ;
    public String realmGet$f7Code() ;
    public String realmGet$f8Code() ;
    public String realmGet$f9Code() ;
    public String realmGet$f10Code() ;
    public String realmGet$f11Code() ;
    public String realmGet$f12Code() ;
    public String realmGet$f13Code() ;
    public String realmGet$f14Code() ;

    public void realmSet$id(String id) ;
    public void realmSet$f0Code(String f0Code) ;
    public void realmSet$f1Code(String f1Code) ;
    public void realmSet$f2Code(String f2Code) ;
    public void realmSet$f3Code(String f3Code) ;
    public void realmSet$f4Code(String f4Code) ;
    public void realmSet$f5Code(String f5Code) ;
    public void realmSet$f6Code(String f6Code) ;
    public void realmSet$f7Code(String f7Code) ;
    public void realmSet$f8Code(String f8Code) ;
    public void realmSet$f9Code(String f9Code) ;
    public void realmSet$f10Code(String f10Code) ;
    public void realmSet$f11Code(String f11Code) ;
    public void realmSet$f12Code(String f12Code) ;
    public void realmSet$f13Code(String f13Code) ;
    public void realmSet$f14Code(String f14Code) ;

}
