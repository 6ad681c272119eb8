// installations.InstallationsService: stand-in for Firebase's installations API (Firebase is not served here).
package installations;

public interface InstallationsService {
}
