#include "dolc.h"

#define PORT_MB 1
#define PORT_BB 3

typedef struct _dolc_local_states {
	int count;
} Producer_State;

int mode_i;
int out_val;
int ret;
DOLC_buffer out_buf;

void producer_init(DOLCProcess *p)
{
	p->local->count = 0;
	out_buf.data = &out_val;
	out_buf.size = sizeof(int);
	out_buf.valid = 1;
}

int producer_fire(DOLCProcess *p)
{
	p->local->count = p->local->count + 1;
	out_val = p->local->count;
	ret = DOLC_write((void*)PORT_MB, &out_buf, 1, p);
	ret = DOLC_write((void*)PORT_BB, &out_buf, 1, p);
	return 0;
}
