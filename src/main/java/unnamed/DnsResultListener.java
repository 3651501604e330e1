package unnamed;

/** Receives the answer text of a {@link DnsLookupTask}. */
public interface DnsResultListener {
    /**
     * Receives the lookup's answer as display text.
     */
    void onDnsResult(String result);
}
