// platform.StartupInfo: stand-in for Firebase's record of the app's start time (Firebase is not served here).
package platform;

public class StartupInfo {
}
