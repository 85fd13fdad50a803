/** Marks a provider whose entries are aliases the program registers itself. */
public interface ProviderAliasSource {
}
