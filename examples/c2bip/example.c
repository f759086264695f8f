/*
 * Sample behaviour for C2bip: the function "sample" waits for an input,
 * then outputs a counter or resets it, four times over.
 * Run: C2bip examples/c2bip/example.c sample x
 */
int sample(void)
{
	int i;
	int n;

	n = 0;
	i = 0;
	while (i < 4) {
		input__get();
		if (n < 2) {
			output__put(n);
			n = n + 1;
		} else {
			n = 0;
		}
		i = i + 1;
	}
	return n;
}
