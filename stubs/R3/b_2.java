// Stand-in for the Google Mobile Ads SDK's InitializationStatus under the shortened name R3.b_2 (no adapters to report).
package R3;

public class b_2 {
}
